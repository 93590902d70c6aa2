/*
 * Holds one vehicle status snapshot as a tree of plain mutable objects: the outer result carries a
 * single ContentEntity, which groups body status, GPS fix, VIN, tire pressures and instrument
 * readings into four static nested classes plus a string. No method computes anything, and each
 * getter returns exactly what its setter last stored. Whoever fills the tree decides its contents,
 * and whoever reads it must handle branches that were never set. Unset object and String fields
 * read as null, while unset double and int fields read as 0, which cannot be told apart from a
 * real zero reading.
 */
package calraro.com.leopaardapp.bean;

/**
 * Adds only the content branch to what ApiModel provides; nothing here creates that branch, so a
 * reader should check getContent() for null before walking into the nested entities.
 */
public class CarStatusResult extends ApiModel {

    private ContentEntity content;

    /**
     * Returns the stored reference itself, not a copy, and setContent keeps the caller's object
     * the same way, so changes made through either are seen by every holder of this result.
     */
    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    /**
     * Being static, ContentEntity and the entities nested in it can be created with plain new,
     * without an enclosing CarStatusResult, and attached later through setContent.
     */
    public static class ContentEntity {

        /**
         * Each of the four entity fields starts as null and stays null until its setter runs, so a
         * fresh ContentEntity has no sub-objects at all.
         */
        private VehicleStatusEntity vehicleStatus;

        private GpsEntity gps;
        /**
         * The upper-case name yields getVIN and setVIN; under JavaBeans naming, a property whose
         * first two letters are capitals keeps its case, so the property is VIN, not vIN.
         */
        private String VIN;

        private TirePressureEntity tirePressure;

        private InstrumentInformationEntity instrumentInformation;

        public TirePressureEntity getTirePressure() {
            return tirePressure;
        }

        public void setTirePressure(TirePressureEntity tirePressure) {
            this.tirePressure = tirePressure;
        }

        public InstrumentInformationEntity getInstrumentInformation() {
            return instrumentInformation;
        }

        public void setInstrumentInformation(InstrumentInformationEntity instrumentInformation) {
            this.instrumentInformation = instrumentInformation;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public GpsEntity getGps() {
            return gps;
        }

        public void setGps(GpsEntity gps) {
            this.gps = gps;
        }

        public VehicleStatusEntity getVehicleStatus() {
            return vehicleStatus;
        }

        public void setVehicleStatus(VehicleStatusEntity vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        /**
         * Every status here is kept as free text, so the class enforces no allowed values;
         * matching against particular codes is up to the caller, and a status that was never set
         * is null.
         */
        public static class VehicleStatusEntity {
            private String carLockStatus;
            private String alarmStatus;
            private String positionStatus;
            /**
             * Stored independently of positionStatus; setting one never updates the other, so both
             * must be set together to stay consistent.
             */
            private String positionStatusDesc;
            private String doorStatus;
            private String lampStatus;
            private String otherStatus;


            public String getCarLockStatus() {
                return carLockStatus;
            }

            public void setCarLockStatus(String carLockStatus) {
                this.carLockStatus = carLockStatus;
            }

            public String getAlarmStatus() {
                return alarmStatus;
            }

            public void setAlarmStatus(String alarmStatus) {
                this.alarmStatus = alarmStatus;
            }

            public String getPositionStatus() {
                return positionStatus;
            }

            public void setPositionStatus(String positionStatus) {
                this.positionStatus = positionStatus;
            }

            public String getPositionStatusDesc() {
                return positionStatusDesc;
            }

            public void setPositionStatusDesc(String positionStatusDesc) {
                this.positionStatusDesc = positionStatusDesc;
            }

            public String getDoorStatus() {
                return doorStatus;
            }

            public void setDoorStatus(String doorStatus) {
                this.doorStatus = doorStatus;
            }

            public String getLampStatus() {
                return lampStatus;
            }

            public void setLampStatus(String lampStatus) {
                this.lampStatus = lampStatus;
            }

            public String getOtherStatus() {
                return otherStatus;
            }

            public void setOtherStatus(String otherStatus) {
                this.otherStatus = otherStatus;
            }
        }

        /**
         * Keeps a position both as numbers and as strings: longitude and latitude are doubles,
         * while longitude_ and latitude_ are separate String fields with their own accessors. The
         * pairs are not linked, so setting longitude leaves longitude_ untouched, and vice versa.
         */
        public static class GpsEntity {
            /**
             * Kept as raw text; no parsing or format check happens here.
             */
            private String dateTime;
            /**
             * An unset coordinate reads 0.0, which is also a real point on the equator or prime
             * meridian, so a zero here does not by itself show a position was supplied;
             * location_valid is a separate String this class never consults.
             */
            private double longitude;
            private String longitude_;
            private double latitude;
            private String latitude_;
            /**
             * Speed is a double, while direction and height are Strings, so numeric work on those
             * two needs parsing by the caller, and parsing fails on null or non-numeric text.
             */
            private double speed;
            private String direction;
            private String height;
            private String location_valid;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getLongitude_() {
                return longitude_;
            }

            public void setLongitude_(String longitude_) {
                this.longitude_ = longitude_;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getLatitude_() {
                return latitude_;
            }

            public void setLatitude_(String latitude_) {
                this.latitude_ = latitude_;
            }

            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getLocation_valid() {
                return location_valid;
            }

            public void setLocation_valid(String location_valid) {
                this.location_valid = location_valid;
            }

            /**
             * These longitude accessors sit at the end of the class but pair with the field
             * declared at the top; member order within a class has no effect.
             */
            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * Every reading is stored separately, with no derived getters; nothing converts units or
         * recomputes one value from another, so enduranceMileage is exactly what was last set,
         * whatever remianOil holds.
         */
        public static class InstrumentInformationEntity {
            private double averagePower;
            /**
             * SOC is an int while averagePower is a double, so a fractional SOC value needs an
             * explicit cast or rounding before setSOC accepts it.
             */
            private int SOC;

            /**
             * 剩余油量
             */
            private double remianOil;
            /**
             * 平均油耗
             */
            private double avergeFuleCon;
            /**
             * 瞬时油耗
             */
            private double instantaneFuleCon;
            /**
             * Text rather than a number, unlike the neighbouring readings, so it holds whatever
             * string was set, including null.
             */
            private String waterTemperature;
            /**
             * 转数
             */
            private double rotateSpeed;
            /**
             * 总里程
             */
            private double totalMileage;
            /**
             * 车速
             */
            private double speed;
            /**
             * The trip A and trip B values are four independent doubles; nothing ties them to
             * enduranceMileage or avergeFuleCon, so updating a total leaves both trips unchanged.
             */
            private double tripAEnduranceMileage;
            private double tripBEnduranceMileage;
            private double tripAAvergeFuleCon;
            private double tripBAvergeFuleCon;
            /**
             * 续航里程
             */
            private double enduranceMileage;
            /**
             * 设备信号
             */
            private String signalStrength;
            /**
             * 仪表显示
             */
            private String instrumentDisplayMode;

            public double getAveragePower() {
                return averagePower;
            }

            /**
             * By the same capital-letters rule as VIN, the bean property name here stays SOC.
             */
            public int getSOC() {
                return SOC;
            }

            public void setAveragePower(double averagePower) {
                this.averagePower = averagePower;
            }

            public void setSOC(int SOC) {
                this.SOC = SOC;
            }

            public double getInstantaneFuleCon() {
                return instantaneFuleCon;
            }

            public void setInstantaneFuleCon(double instantaneFuleCon) {
                this.instantaneFuleCon = instantaneFuleCon;
            }

            public double getEnduranceMileage() {
                return enduranceMileage;
            }

            public void setEnduranceMileage(double enduranceMileage) {
                this.enduranceMileage = enduranceMileage;
            }

            public String getSignalStrength() {
                return signalStrength;
            }

            public void setSignalStrength(String signalStrength) {
                this.signalStrength = signalStrength;
            }

            public double getAvergeFuleCon() {
                return avergeFuleCon;
            }

            public void setAvergeFuleCon(double avergeFuleCon) {
                this.avergeFuleCon = avergeFuleCon;
            }

            public double getRemianOil() {
                return remianOil;
            }

            public void setRemianOil(double remianOil) {
                this.remianOil = remianOil;
            }

            public String getWaterTemperature() {
                return waterTemperature;
            }

            public void setWaterTemperature(String waterTemperature) {
                this.waterTemperature = waterTemperature;
            }

            public double getRotateSpeed() {
                return rotateSpeed;
            }

            public void setRotateSpeed(double rotateSpeed) {
                this.rotateSpeed = rotateSpeed;
            }

            public double getTotalMileage() {
                return totalMileage;
            }

            public void setTotalMileage(double totalMileage) {
                this.totalMileage = totalMileage;
            }

            /**
             * This speed belongs to the instrument readings and is distinct from
             * GpsEntity.getSpeed(); the two are stored separately and may differ.
             */
            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public double getTripAEnduranceMileage() {
                return tripAEnduranceMileage;
            }

            public void setTripAEnduranceMileage(double tripAEnduranceMileage) {
                this.tripAEnduranceMileage = tripAEnduranceMileage;
            }

            public double getTripBEnduranceMileage() {
                return tripBEnduranceMileage;
            }

            public void setTripBEnduranceMileage(double tripBEnduranceMileage) {
                this.tripBEnduranceMileage = tripBEnduranceMileage;
            }

            public double getTripAAvergeFuleCon() {
                return tripAAvergeFuleCon;
            }

            public void setTripAAvergeFuleCon(double tripAAvergeFuleCon) {
                this.tripAAvergeFuleCon = tripAAvergeFuleCon;
            }

            public double getTripBAvergeFuleCon() {
                return tripBAvergeFuleCon;
            }

            public void setTripBAvergeFuleCon(double tripBAvergeFuleCon) {
                this.tripBAvergeFuleCon = tripBAvergeFuleCon;
            }

            public String getInstrumentDisplayMode() {
                return instrumentDisplayMode;
            }

            public void setInstrumentDisplayMode(String instrumentDisplayMode) {
                this.instrumentDisplayMode = instrumentDisplayMode;
            }
        }

        /**
         * Holds three values per wheel position: a pressure as a double, a status as an int and an
         * effective flag as an int, twelve fields in all. The class never checks a flag before
         * returning the matching status or pressure, so how the flag gates the other two is left
         * to the reader.
         */
        public static class TirePressureEntity {
            private double leftFrontTirePressure;
            private double rightFrontTirePressure;
            private double leftRearTirePressure;
            private double rightRearTirePressure;
            /**
             * Unset status and flag fields read 0, so a record that never had them set looks the
             * same as one where they were set to 0.
             */
            private int leftFrontTirePressureStatus;
            private int rightFrontTirePressureStatus;
            private int leftRearTirePressureStatus;
            private int rightRearTirePressureStatus;
            private int leftFrontTirePressureStatusEffectiveFlag;
            private int rightFrontTirePressureStatusEffectiveFlag;
            private int leftRearTirePressureStatusEffectiveFlag;
            private int rightRearTirePressureStatusEffectiveFlag;

            /**
             * Accessors appear in an order unrelated to the fields, but each pair touches only the
             * field its name matches; for example, getLeftRearTirePressure reads
             * leftRearTirePressure.
             */
            public double getLeftRearTirePressure() {
                return leftRearTirePressure;
            }

            public void setLeftRearTirePressure(double leftRearTirePressure) {
                this.leftRearTirePressure = leftRearTirePressure;
            }

            public double getRightRearTirePressure() {
                return rightRearTirePressure;
            }

            public void setRightRearTirePressure(double rightRearTirePressure) {
                this.rightRearTirePressure = rightRearTirePressure;
            }

            public double getLeftFrontTirePressure() {
                return leftFrontTirePressure;
            }

            public void setLeftFrontTirePressure(double leftFrontTirePressure) {
                this.leftFrontTirePressure = leftFrontTirePressure;
            }

            public double getRightFrontTirePressure() {
                return rightFrontTirePressure;
            }

            public void setRightFrontTirePressure(double rightFrontTirePressure) {
                this.rightFrontTirePressure = rightFrontTirePressure;
            }

            public int getLeftRearTirePressureStatusEffectiveFlag() {
                return leftRearTirePressureStatusEffectiveFlag;
            }

            public void setLeftRearTirePressureStatusEffectiveFlag(int leftRearTirePressureStatusEffectiveFlag) {
                this.leftRearTirePressureStatusEffectiveFlag = leftRearTirePressureStatusEffectiveFlag;
            }

            public int getRightFrontTirePressureStatus() {
                return rightFrontTirePressureStatus;
            }

            public void setRightFrontTirePressureStatus(int rightFrontTirePressureStatus) {
                this.rightFrontTirePressureStatus = rightFrontTirePressureStatus;
            }

            public int getLeftFrontTirePressureStatusEffectiveFlag() {
                return leftFrontTirePressureStatusEffectiveFlag;
            }

            public void setLeftFrontTirePressureStatusEffectiveFlag(int leftFrontTirePressureStatusEffectiveFlag) {
                this.leftFrontTirePressureStatusEffectiveFlag = leftFrontTirePressureStatusEffectiveFlag;
            }

            public int getLeftRearTirePressureStatus() {
                return leftRearTirePressureStatus;
            }

            public void setLeftRearTirePressureStatus(int leftRearTirePressureStatus) {
                this.leftRearTirePressureStatus = leftRearTirePressureStatus;
            }

            public int getRightRearTirePressureStatus() {
                return rightRearTirePressureStatus;
            }

            public void setRightRearTirePressureStatus(int rightRearTirePressureStatus) {
                this.rightRearTirePressureStatus = rightRearTirePressureStatus;
            }

            public int getRightFrontTirePressureStatusEffectiveFlag() {
                return rightFrontTirePressureStatusEffectiveFlag;
            }

            public void setRightFrontTirePressureStatusEffectiveFlag(int rightFrontTirePressureStatusEffectiveFlag) {
                this.rightFrontTirePressureStatusEffectiveFlag = rightFrontTirePressureStatusEffectiveFlag;
            }

            public int getRightRearTirePressureStatusEffectiveFlag() {
                return rightRearTirePressureStatusEffectiveFlag;
            }

            public void setRightRearTirePressureStatusEffectiveFlag(int rightRearTirePressureStatusEffectiveFlag) {
                this.rightRearTirePressureStatusEffectiveFlag = rightRearTirePressureStatusEffectiveFlag;
            }

            public int getLeftFrontTirePressureStatus() {
                return leftFrontTirePressureStatus;
            }

            public void setLeftFrontTirePressureStatus(int leftFrontTirePressureStatus) {
                this.leftFrontTirePressureStatus = leftFrontTirePressureStatus;
            }
        }
    }
}
