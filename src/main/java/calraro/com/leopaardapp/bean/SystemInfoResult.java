/*
 * Holds the server's system data under data: version text, help text, the latest Android version
 * and its download path, and a system phone number.
 */
package calraro.com.leopaardapp.bean;

/**
 * Answer to bl/getsystem. Stored whole under the pref "systemInfo".
 */
public class SystemInfoResult extends ApiModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String versionInfo;
        private String help;
        /**
         * Kept as a string, so any comparison with the installed version is up to the caller.
         */
        private String androidVersion;
        /** Where the newest apk can be downloaded. */
        private String androidPath;
        private String systemPhone;

        public String getVersionInfo() {
            return versionInfo;
        }

        public String getHelp() {
            return help;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getAndroidPath() {
            return androidPath;
        }

        public String getSystemPhone() {
            return systemPhone;
        }
    }
}
