/*
 * Singleton holding a search query and its result list, shared by every caller of getInstance. The
 * query stays null until setQuery or clearAll runs. Both clear methods empty the current list in
 * place, which also empties any list reference getResults handed out earlier.
 */
package app.repository;

import java.util.ArrayList;
import java.util.List;

public class SearchState {
    private static SearchState instance;
    private List results;
    private String query;

    private SearchState() {
        this.results = new ArrayList();
    }

    public static SearchState getInstance() {
        if (instance == null) {
            instance = new SearchState();
        }
        return instance;
    }

    public void clearResults() {
        this.results.clear();
    }

    public void clearAll() {
        this.query = "";
        this.results.clear();
    }

    public List getResults() {
        return this.results;
    }

    public String getQuery() {
        return this.query;
    }

    public void setResults(List results) {
        this.results = results;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
