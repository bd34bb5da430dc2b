/*
 * Declares an empty public class with no fields or methods.
 */
package com.vallara.wodsterm.app;

public class DataBindingTriggerClass {

}
