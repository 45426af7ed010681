/*
 * Expand and collapse callbacks for the item at a position.
 */
package com.zx.edu.aitorganization.organization.inter_face;

/**
 * 描述:收展回调
 */
public interface ICloseAndExpend {
    void expend(int position);
    void close(int position);
}
