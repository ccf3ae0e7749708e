/*
 * A plain holder of twelve strings, the row id then f1 to f11, with public mutable fields and no
 * checks; the constructor takes its arguments in declaration order.
 */
package app.storage;

/**
 * One record of the dam feed: the row id and the eleven shown fields, in cursor order.
 */
public class ItemRecord {
    public String id, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11;

    public ItemRecord(String id, String f1, String f2, String f3, String f4, String f5, String f6,
                      String f7, String f8, String f9, String f10, String f11) {
        this.id = id;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
    }
}
