/*
 * Declares an empty Inventory class with no fields or methods.
 */
package com.game.oblarel.wwwn.res;

public class Inventory
{
}
