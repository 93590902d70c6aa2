/*
 * Groups the event types of the eventbus package. Each nested class is one event kind, told apart
 * by its class, and carries its payload in fields set by the constructor. Most are read-only after
 * construction, and SelectPoiPoint alone has a setter. BackStack, ShowMessagePoint, HaveNewMessage
 * and Hide4SList carry no data and act as bare signals.
 */
package calraro.com.leopaardapp.eventbus;

import com.amap.api.services.core.PoiItem;

import calraro.com.leopaardapp.bean.CollectData;
import calraro.com.leopaardapp.bean.Calraro4sStore;

public class MsgEvent {

    public static class BackStack {

        public BackStack() {

        }
    }

    /**
     * Carries an int index together with a string naming where the request came from, both read
     * back by getters.
     */
    public static class showWhereFragment {
        private int index;
        private String from;

        public int getIndex() {
            return index;
        }

        public String getFrom() {
            return from;
        }

        public showWhereFragment(int index, String from) {
            this.index = index;
            this.from = from;
        }
    }

    /**
     * Carries only an int index, without the source string that showWhereFragment adds.
     */
    public static class gotoSecondFragment {
        private int index;

        public int getIndex() {
            return index;
        }

        public gotoSecondFragment(int index) {
            this.index = index;
        }
    }

    /**
     * Bundles a VIN, an int position and a car number string into one event.
     */
    public static class SetCarNumber {
        private String vin;
        private int pos;
        private String carNum;

        public String getCarNum() {
            return carNum;
        }

        public int getPos() {
            return pos;
        }

        public String getVin() {
            return vin;
        }

        public SetCarNumber(String vin, int pos, String carNum) {
            this.vin = vin;
            this.pos = pos;
            this.carNum = carNum;
        }
    }

    /**
     * Pairs a map-search PoiItem with a boolean flag; AddOrCancelCollectFrom4S carries the same
     * flag for a 4S store entry instead.
     */
    public static class AddOrCancelCollect {
        private PoiItem item;
        private boolean isAdd;

        public PoiItem getItem() {
            return item;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public AddOrCancelCollect(PoiItem item, boolean isAdd) {

            this.item = item;
            this.isAdd = isAdd;
        }
    }

    public static class AddOrCancelCollectFrom4S {
        private Calraro4sStore.DataEntity item;
        private boolean isAdd;

        public Calraro4sStore.DataEntity getItem() {
            return item;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public AddOrCancelCollectFrom4S(Calraro4sStore.DataEntity item, boolean isAdd) {

            this.item = item;
            this.isAdd = isAdd;
        }
    }

    /**
     * Carries a single int index, read through getIndex.
     */
    public static class DelMessage {
        private int index;

        public int getIndex() {
            return index;
        }

        public DelMessage(int index) {
            this.index = index;
        }
    }

    public static class SetShowFragment {
        private int item;

        public int getItem() {
            return item;
        }

        public SetShowFragment(int item) {
            this.item = item;
        }
    }

    public static class ShowMessagePoint {
    }

    /**
     * Carries one int type value for subscribers to read.
     */
    public static class GetMessagePoint {
        private int type;

        public int getType() {
            return type;
        }

        public GetMessagePoint(int type) {
            this.type = type;
        }
    }

    /**
     * The three PoiDownload events each carry one place, taken from favorites data, a map search
     * result or a 4S store entry, so subscribers can tell the source by the event class.
     */
    public static class PoiDownloadFromFavorites {
        private CollectData data;

        public CollectData getData() {
            return data;
        }

        public PoiDownloadFromFavorites(CollectData data) {
            this.data = data;
        }
    }

    public static class PoiDownloadFromSearch {
        private PoiItem data;

        public PoiItem getData() {
            return data;
        }

        public PoiDownloadFromSearch(PoiItem data) {
            this.data = data;
        }
    }

    public static class PoiDownloadFrom4S {
        private Calraro4sStore.DataEntity data;

        public Calraro4sStore.DataEntity getData() {
            return data;
        }

        public PoiDownloadFrom4S(Calraro4sStore.DataEntity data) {
            this.data = data;
        }

    }

    /**
     * Unlike the other events, its poi string can be replaced after construction through setPoi.
     */
    public static class SelectPoiPoint {
        private String poi;

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public SelectPoiPoint(String poi) {
            this.poi = poi;
        }

    }

    public static class HaveNewMessage {

    }

    public static class Hide4SList {

    }
}
