/*
 * Declares the utils package's EntityTypes enum, which has no constants.
 */
package pt.selnovan.utils;

public enum EntityTypes {

}
