/*
 * Declares an empty class with no fields or methods.
 */
package com.zx.edu.aitorganization.net;

public class RequestUtils {

}
