package com.zx.edu.aitorganization;

/**
 * Sample item the main view model fills its list with; also the body type of the test request.
 */
public class Demo {

    private String name;

    public Demo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
