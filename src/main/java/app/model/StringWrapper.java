/*
 * Mutable holder for one String, kept in the public field value.
 */
package app.model;

public class StringWrapper {
    public String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
