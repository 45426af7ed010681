/*
 * Wraps a single list of label/value options for communication types, with getters only.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The communication types a dynamic can be filed under.
 */
public class CommunicateTypeEntity {

    /**
     * The capitalised name is kept as it is, and the getter below returns it unchanged.
     */
    private List<CommunicateTypeBean> CommunicateType;

    public List<CommunicateTypeBean> getCommunicateType() {
        return CommunicateType;
    }

    public static class CommunicateTypeBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
