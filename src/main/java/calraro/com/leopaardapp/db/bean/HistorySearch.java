package calraro.com.leopaardapp.db.bean;

/**
 * Entity mapped to table "HISTORY_SEARCH": a search keyword and when it was last searched.
 */
public class HistorySearch {

    private String content;
    private Long time;

    public HistorySearch(String content, Long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
