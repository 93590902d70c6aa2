package calraro.com.leopaardapp.db.bean;

/**
 * Entity mapped to table "MESSAGE": a message kept on the phone, by its message id.
 */
public class Message {

    private Long id;
    private String content;

    public Message(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
