/*
 * Models the login answer as a tree: content holds the account id, a list of vehicles and one
 * contact record. Only the parts the app edits locally have setters: the vehicle list, the contact
 * record, a vehicle's plate, and the second emergency contact's name and mobile. Everything else
 * is read-only once parsed. Changing one of these objects changes memory only, until the whole
 * tree is stored again.
 */
package calraro.com.leopaardapp.bean;

import java.util.List;

/**
 * Answer to tsp/accountAuthentication. Stored whole under the pref "loginInfo" and written back
 * after the plate or the second emergency contact changes.
 */
public class LoginResult extends ApiModel {

    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {

        private AccountInfoEntity accountInfo;
        /**
         * A list, so one account can hold several vehicles. Each entry carries its own VIN.
         */
        private List<VehicleInfoListEntity> vehicleInfoList;
        private ContactInfoEntity contactInfo;

        public AccountInfoEntity getAccountInfo() {
            return accountInfo;
        }

        public List<VehicleInfoListEntity> getVehicleInfoList() {
            return vehicleInfoList;
        }

        /**
         * Replacing the list swaps every vehicle at once, whereas setLicensePlate edits one entry
         * in place.
         */
        public void setVehicleInfoList(List<VehicleInfoListEntity> vehicleInfoList) {
            this.vehicleInfoList = vehicleInfoList;
        }

        public ContactInfoEntity getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(ContactInfoEntity contactInfo) {
            this.contactInfo = contactInfo;
        }

        public static class AccountInfoEntity {

            private String accountId;

            public String getAccountId() {
                return accountId;
            }
        }

        public static class VehicleInfoListEntity {

            /** Upper-case, to match the key VIN. */
            private String VIN;
            private String licensePlate;
            /**
             * An int code as sent. This class maps it to no names.
             */
            private int fuelType;

            public String getVIN() {
                return VIN;
            }

            public String getLicensePlate() {
                return licensePlate;
            }

            public void setLicensePlate(String licensePlate) {
                this.licensePlate = licensePlate;
            }

            public int getFuelType() {
                return fuelType;
            }
        }

        public static class ContactInfoEntity {

            private String name;
            private String mobileTele;
            private String address;
            /**
             * The two emergency contacts are held as flat name/mobile pairs rather than a list.
             * Only the second pair can be changed here.
             */
            private String firstEmLinkerName;
            private String firstEmLinkerMobile;
            private String secEmLinkerName;
            private String secEmLinkerMobile;
            /**
             * An int code as sent, not a boolean.
             */
            private int gender;

            public String getName() {
                return name;
            }

            public String getMobileTele() {
                return mobileTele;
            }

            public String getAddress() {
                return address;
            }

            public String getFirstEmLinkerName() {
                return firstEmLinkerName;
            }

            public String getFirstEmLinkerMobile() {
                return firstEmLinkerMobile;
            }

            public String getSecEmLinkerName() {
                return secEmLinkerName;
            }

            public void setSecEmLinkerName(String secEmLinkerName) {
                this.secEmLinkerName = secEmLinkerName;
            }

            public String getSecEmLinkerMobile() {
                return secEmLinkerMobile;
            }

            public void setSecEmLinkerMobile(String secEmLinkerMobile) {
                this.secEmLinkerMobile = secEmLinkerMobile;
            }

            public int getGender() {
                return gender;
            }
        }
    }
}
