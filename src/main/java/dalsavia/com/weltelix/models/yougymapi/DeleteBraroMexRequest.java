package dalsavia.com.weltelix.models.yougymapi;

/**
 * The no-arg constructor leaves both IDs at 0. id is a long, while braroMexID is an int.
 */
public class DeleteBraroMexRequest {
    private long id;
    private int braroMexID;
    public DeleteBraroMexRequest(){
    }

    public DeleteBraroMexRequest(long id, int braroMexID) {
        this.id = id;
        this.braroMexID = braroMexID;
    }

    public long getId() {
        return id;
    }

    public int getBraroMexID() {
        return braroMexID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBraroMexID(int braroMexID) {
        this.braroMexID = braroMexID;
    }
}
