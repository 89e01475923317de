/*
 * Plain value holder for one topic: a key, a title and a description. getValue(Model.class) needs
 * the no-argument constructor, and the getters decide which keys setValue writes.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data;

public class Model {

    private String titleId;
    private String title;
    private String titleDescription;


    public Model() {
    }

    public Model(String id, String title, String titleDescription) {
        this.titleId = id;
        this.title = title;
        this.titleDescription = titleDescription;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDescription() {
        return titleDescription;
    }
}
