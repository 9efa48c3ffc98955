// Stand-in for the host platform's localised text.
package kd.bos.dataentity.entity;

public interface ILocaleString {
    String getLocaleValue();
}
