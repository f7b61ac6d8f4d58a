/*
 * Plain holder for one reminder; no setter checks or changes its value.
 */
package com.quavavik.mrxero.wallet.model;

/**
 * Holds one reminder row of TodoList.db: its ID, title and description.
 */
public class TodoListModel {

    /**
     * The fields are package-private, so classes in the model package can set them without the
     * setters.
     */
    int id;
    String title;
    String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
