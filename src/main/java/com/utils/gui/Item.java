/*
 * Marker interface bounding the item type that Adaptador rows display.
 */
package com.utils.gui;

public interface Item {
}
