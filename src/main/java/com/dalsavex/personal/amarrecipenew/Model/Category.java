/*
 * Room entity for the Category table: an immutable row that Room builds through the one
 * constructor, whose parameter names match the fields, and reads through the getters.
 */
package com.dalsavex.personal.amarrecipenew.Model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recipe category; the id is the server's.
 */
@Entity
public class Category {

    @PrimaryKey
    private long id;
    private String name;
    private String keyword;
    private String image;

    public Category(long id, String name, String keyword, String image) {
        this.id = id;
        this.name = name;
        this.keyword = keyword;
        this.image = image;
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
}
