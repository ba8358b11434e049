/*
 * Declares an empty public class with no fields or methods.
 */
package cn.mitanor.volumebaa.model;

public class FindhomecategoryModel {
}
