/*
 * Declares an abstract class that has no members or behaviour.
 */
package com.belvalix.iap;

public abstract class IAPBase {
}
