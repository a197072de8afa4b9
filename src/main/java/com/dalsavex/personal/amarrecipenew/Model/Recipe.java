/*
 * Room entity for the Recipe table, one immutable row per recipe, tied to its sub-category by sid.
 * Room fills it through the twelve-argument constructor, whose parameter names must match the
 * field names, and reads it back through the getters. DetailsFragment passes name, ingredients,
 * procedure, prepTime, cookTime and note through Cheese.decodeBase64 before showing them, so these
 * fields hold Base64 text.
 */
package com.dalsavex.personal.amarrecipenew.Model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recipe of the sub-category sid; the id is the server's, and cooked and favourite are "1" when
 * set.
 */
@Entity
public class Recipe {

    /**
     * Given by the caller rather than generated: inserting a recipe whose id is already stored
     * fails, so a sync has to insert only ids above getLastRecipe().
     */
    @PrimaryKey
    private long id;
    private String name;
    private String keyword;
    private String ingredients;
    private String procedure;
    private String image;
    /**
     * Kept as text rather than a boolean, so any check compares strings.
     */
    private String cooked;
    private String favourite;
    private String prepTime;
    private String cookTime;
    private String note;
    /**
     * Holds SubCategory.getId() of the owner; no foreign key is declared, so RecipeDAO's WHERE sid
     * queries are what keep the link.
     */
    private long sid;

    public Recipe(long id, String name, String keyword, String ingredients, String procedure, String image, String cooked, String favourite, String prepTime, String cookTime, String note, long sid) {
        this.id = id;
        this.name = name;
        this.keyword = keyword;
        this.ingredients = ingredients;
        this.procedure = procedure;
        this.image = image;
        this.cooked = cooked;
        this.favourite = favourite;
        this.prepTime = prepTime;
        this.cookTime = cookTime;
        this.note = note;
        this.sid = sid;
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

    public String getIngredients() {
        return ingredients;
    }

    public String getProcedure() {
        return procedure;
    }

    public String getImage() {
        return image;
    }

    public String getCooked() {
        return cooked;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public String getCookTime() {
        return cookTime;
    }

    public String getNote() {
        return note;
    }

    public long getSid() {
        return sid;
    }
}
