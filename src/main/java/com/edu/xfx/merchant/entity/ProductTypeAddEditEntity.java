package com.edu.xfx.merchant.entity;

/**
 * Answer of a category add or edit. Nothing reads it, so it has no fields.
 */
public class ProductTypeAddEditEntity {
}
