/*
 * Declares a class with no fields or methods; its instances hold no state.
 */
package com.edu.xfx.merchant.entity;

public class RegisterEntity {
}
