/*
 * Describes an exercise query by user, body part, device ids, page number and search text. equals
 * and hashCode compare the user, body part, devices and search text but not pageNo, so requests
 * for page 1 and page 2 of the same query are equal. toString leaves out the search text.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ExerciseRequest {
    private String userID;
    private int bodyPart;
    private List<Integer> devices = new ArrayList<>();
    private int pageNo;
    private String searchText = "";

    public ExerciseRequest() {
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up in this
     * request.
     */
    public ExerciseRequest(String userID, List<Integer> devices) {
        this.userID = userID;
        this.devices = devices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExerciseRequest request = (ExerciseRequest) o;
        // Replaces a null search text with "" on both objects before comparing, so equals writes
        // to its operands; a null set through setSearchText compares equal to "".
        if (null == searchText){
            searchText = "";
        }
        if (null == request.searchText){
            request.searchText = "";
        }
        // List.equals depends on order, so devices [1, 2] and [2, 1] make two requests unequal.
        // This object's list must be non-null, while a null list on the other side only yields
        // false.
        return  Objects.equals(userID, request.userID) && bodyPart == request.bodyPart && devices.equals(
                request.devices) && searchText.equals(request.searchText);
    }

    public int getBodyPart() {
        return bodyPart;
    }

    public List<Integer> getDevices() {
        return devices;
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
        // A null searchText hashes the same as "", because Objects.hash counts null as 0 and
        // "".hashCode() is also 0.
        return Objects.hash(userID, bodyPart, devices, searchText);
    }

    public void setBodyPart(int bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setDevices(List<Integer> devices) {
        this.devices = devices;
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
        // Joins the device ids with ", ", so devices [3, 7] print as devices=3, 7.
        return "ExerciseRequest{" +
                "userID=" + userID +
                ", bodyPart=" + bodyPart +
                ", devices=" + devices.stream().map(String::valueOf)
                                      .collect(Collectors.joining(", ")) +
                ", pageNo=" + pageNo +
                '}' ;
    }
}
