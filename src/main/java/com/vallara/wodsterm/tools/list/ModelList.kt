/*
 * Declares an empty generic class with no constructor parameters, fields or methods.
 */
package com.vallara.wodsterm.tools.list

class ModelList<T>
