/*
 * A plain mutable holder with no checks: DatabaseHandler reads its getters to store a favourite
 * and fills a new one through its setters for each row it reads back.
 */
package com.adapter;

/**
 * One verse: its id in the verse database, its category ("type") and its text.
 */
public class Message {

    /**
     * Stays 0 until setId is called; DatabaseHandler uses it as the favourite's key.
     */
    private int id;
    private String type;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
