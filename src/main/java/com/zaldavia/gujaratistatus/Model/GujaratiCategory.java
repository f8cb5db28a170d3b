/*
 * Plain data holder for a category, with a name, a file name and a count, all kept as strings and
 * set either through the three-argument constructor or the setters.
 */
package com.zaldavia.gujaratistatus.Model;

public class GujaratiCategory {
    String _name ;
    String _fileName ;
    String _count ;

    public GujaratiCategory(){    }
    public GujaratiCategory( String name , String fileName,  String count) {
        this._name=name;
        this._fileName=fileName;
        this._count=count;
    }
    public String getName(){
        return this._name;
    }
    public void setName(String name){
        this._name=name;
    }
    public String getFileName(){
        return this._fileName;
    }
    public void setFileName(String name){
        this._fileName=name;
    }
    public String getCount(){
        return this._count;
    }
    /**
     * Unlike the other setters, this returns the value it just stored.
     */
    public String setCount(String name){
        this._count=name;
        return name;
    }
}
