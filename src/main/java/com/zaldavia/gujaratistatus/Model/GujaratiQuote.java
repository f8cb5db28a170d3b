/*
 * Carries one quote row, or one author with a quote count from getAuthors. A field that the chosen
 * constructor leaves unset stays 0 or null.
 */
package com.zaldavia.gujaratistatus.Model;

public class GujaratiQuote {
    int _id;
    String _name;
    String _quote;
    String _category;
    /**
     * The count as text, set only by the name-and-count constructor.
     */
    String _count;

    public GujaratiQuote(int id, String name, String quote, String category) {
        this._id=id;
        this._name=name;
        this._quote=quote;
        this._category=category;
    }
    public GujaratiQuote(String name, String count) {
        this._name=name;
        this._count=count;
    }
    public int getId(){
        return this._id;
    }
    public String getName(){
        return this._name;
    }
    public String getQuote(){
        return this._quote;
    }
    public String getCategory(){
        return this._category;
    }
    public String getCount(){
        return this._count;
    }
}
