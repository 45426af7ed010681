/*
 * Declares an empty public class with no fields or methods.
 */
package com.zx.edu.aitorganization.organization.personalcenter;

public class Test {

}
