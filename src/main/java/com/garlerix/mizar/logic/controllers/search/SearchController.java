/*
 * Forwards the saving, reading and clearing of search history to the SearchModel given at
 * construction, with no logic of its own.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.garlerix.mizar.logic.uimodels.search.SearchModel;

public class SearchController{
    private SearchModel model;

    public SearchController(SearchModel model) {
        this.model = model;
    }

    public void saveHistory(String input) {
        model.saveHistory(input);
    }

    public void readHistory() {
        model.readHistory();
    }

    public void clearHistory() {
        model.clearHistory();
    }
}
