/*
 * An empty class with no members or behaviour.
 */
package app.factory.push

class Placeholder
