package com.zx.edu.aitorganization;

/**
 * Sample item of the test list (MainViewModel, ApiService.getTest).
 */
public class Demo {

    private String name;

    public Demo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
