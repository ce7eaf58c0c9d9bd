package com.edu.xfx.merchant.entity;

/**
 * Answer type of the goods list call that nothing uses, so it reads no fields.
 */
public class ProductManagerEntity {
}
