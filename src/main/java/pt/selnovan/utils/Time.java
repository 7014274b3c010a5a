/*
 * Declares the utils package's Time class, which has no members.
 */
package pt.selnovan.utils;

public class Time {

}
