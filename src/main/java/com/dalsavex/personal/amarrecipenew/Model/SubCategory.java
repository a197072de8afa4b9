/*
 * Room entity for the SubCategory table: an immutable row linked to its Category by cid, built by
 * Room through the constructor and read through the getters.
 */
package com.dalsavex.personal.amarrecipenew.Model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sub-category of the category cid; the id is the server's.
 */
@Entity
public class SubCategory {

    /**
     * Given by the caller; a duplicate id makes the insert fail.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String keyword;
    private String image;
    /**
     * Equals the owning Category's id; SubCategoryDAO counts and lists on it, and no foreign key
     * enforces it.
     */
    private long cid;

    public SubCategory(long id, String name, String keyword, String image, long cid) {
        this.id = id;
        this.name = name;
        this.keyword = keyword;
        this.image = image;
        this.cid = cid;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getImage() {
        return image;
    }

    public long getCid() {
        return cid;
    }
}
