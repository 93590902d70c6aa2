package calraro.com.leopaardapp.db.bean;

/**
 * Entity mapped to table "FAVORITES": the id of a place the account has collected.
 */
public class Favorites {

    private String id;

    public Favorites(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
