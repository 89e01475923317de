/*
 * Data holder for one entry in the "Taharat" node, filled by Firebase from database snapshots and
 * read through the getters.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal;

public class Taharat {
    private String titleId;
    private String title;
    private String titleDescription;

    /**
     * Firebase's class mapper needs this no-argument constructor to create instances from
     * snapshots.
     */
    public Taharat() {
    }

    public Taharat(String titleId, String title, String titleDescription) {
        this.titleId = titleId;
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
