/*
 * Class with no fields or methods.
 */
package com.vellelix.hierparktbonn;

class Placeholder {
}
