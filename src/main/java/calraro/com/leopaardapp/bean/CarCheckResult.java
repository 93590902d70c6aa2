/*
 * Reply type of findFaultLamp: the ApiModel fields plus a content object holding six int readings
 * for body control, braking, power, score, security and steering. Each reading is filled from the
 * JSON key spelled like its field.
 */
package calraro.com.leopaardapp.bean;

public class CarCheckResult extends ApiModel {

    /**
     * Null when the reply has no content key, so check it before reading any score.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Ints stay 0 when a key is missing from the reply, so an absent reading cannot be told apart
     * from a real zero.
     */
    public static class ContentBean {

        private int bodyControl;
        private int braking;
        private int power;
        private int score;
        private int security;
        private int steering;

        public int getSecurity() {
            return security;
        }

        public void setSecurity(int security) {
            this.security = security;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getBraking() {
            return braking;
        }

        public void setBraking(int braking) {
            this.braking = braking;
        }

        public int getSteering() {
            return steering;
        }

        public void setSteering(int steering) {
            this.steering = steering;
        }

        public int getBodyControl() {
            return bodyControl;
        }

        public void setBodyControl(int bodyControl) {
            this.bodyControl = bodyControl;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
