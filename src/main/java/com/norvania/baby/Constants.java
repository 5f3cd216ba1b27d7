/*
 * Declares an empty final class with no fields or methods.
 */
package com.norvania.baby;

public final class Constants {

}
