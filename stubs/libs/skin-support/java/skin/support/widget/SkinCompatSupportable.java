// Stand-in for skin-support's SkinCompatSupportable (not served): a view or screen told when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    /** Takes its skinned resources again after the skin changed. */
    void applySkin();
}
