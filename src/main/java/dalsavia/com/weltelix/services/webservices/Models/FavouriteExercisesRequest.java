/*
 * Describes a favourite-exercises query by user, device ids, page number and search text. It works
 * like ExerciseRequest without a body part: equals and hashCode ignore pageNo, so requests that
 * differ only in page compare equal.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class FavouriteExercisesRequest {
    private String userID;
    /**
     * The field is capitalised as Devices, while its accessors are getDevices and setDevices.
     */
    private List<Integer> Devices = new ArrayList<>();
    private int pageNo;
    private String searchText = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavouriteExercisesRequest request = (FavouriteExercisesRequest) o;
        // Turns a null search text into "" on both objects before comparing. hashCode still
        // agrees, because Objects.hash counts null as 0, the same as "".hashCode().
        if (null == searchText){
            searchText = "";
        }
        if (null == request.searchText){
            request.searchText = "";
        }
        // Device lists are compared in order, and this object's list must be non-null.
        return  Objects.equals(userID, request.userID) && Devices.equals(
                request.Devices) && searchText.equals(request.searchText);
    }

    public List<Integer> getDevices() {
        return Devices;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getUserID() {
        return userID;
    }


    @Override
    public int hashCode() {
        return Objects.hash(userID, Devices, searchText);
    }

    public void setDevices(List<Integer> devices) {
        Devices = devices;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // Includes the search text in quotes: devices [2] with text squat and no page set print as
        // Devices=2, pageNo=0, searchText='squat'.
        return "FavouriteExercisesRequest{" +
                "userID=" + userID +
                ", Devices=" +  Devices.stream().map(String::valueOf)
                                       .collect(Collectors.joining(", ")) +
                ", pageNo=" + pageNo +
                ", searchText='" + searchText + '\'' +
                '}';
    }
}
