package androidx.compose.ui.focus

import j2.a1_2
import j2.b1_2
import j2.i_2
import j2.p0_2
import j2.x0_2
import s1.m_2

/**
 * Focus state starts Inactive and is changed only through j0() or by S() resetting it from
 * ActiveParent.
 */
internal class FocusTargetModifierNode() : p1.g_2.c_2(), a1_2, i2.h_2 {
    fun e0(): h2.c_2 = f(h2.d_2.a())

    private var l = m_2.Inactive

    fun f0(): s1.l_2 = l

    fun g0(): m_2 = l

    fun j0(l: m_2) {
        this.l = l
    }

    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        /**
         * Updating returns the node unchanged, because the element carries no settings to copy
         * into it.
         */
        override fun g(node: FocusTargetModifierNode) = node

        /**
         * The element is a single object compared by identity, so a fixed hash stays consistent
         * with equals.
         */
        override fun hashCode(): Int {
            return 1739042953
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }

    }

    override fun S() {
        // A node that holds focus gives it up; otherwise the nodes found by i0() are handed to the focus owner.
        when (f0()) {
            m_2.Active, m_2.Captured -> {
                i_2.i(this).focusOwner.m(true)
            }

            m_2.ActiveParent -> {
                i0()
                // After handing over the ancestor nodes, the node no longer counts as a focus
                // parent.
                l = m_2.Inactive
            }

            m_2.Inactive -> i0()
        }
    }

    // Walks up through the ancestor nodes and hands every matching s1.b_2 node to the focus owner.
    fun i0() {
        val mask = x0_2.a(4096) or x0_2.a(1024)
        // Throws IllegalStateException unless p().P() holds, so the walk never starts from an
        // unusable node.
        check(p().P())
        var node = p().N()
        var layoutNode = i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.l0().l().H() and mask) != 0) {
                while (node != null) {
                    // Nodes that also carry kind 1024 are passed over, so only plain s1.b_2 nodes
                    // reach the focus owner.
                    if ((node.L() and mask) != 0 && (x0_2.a(1024) and node.L()) == 0) {
                        check(node is s1.b_2)
                        i_2.i(this).focusOwner.h(node)
                    }
                    node = node.N()
                }
            }
            layoutNode = layoutNode.o0()
            node = layoutNode?.l0()?.o()
        }
    }

    override fun q() {
        val previous = f0()
        h0()
        // s1.c_2.b is called only when h0() changed the state, not on every call.
        if (previous != f0()) s1.c_2.b(this)
    }

    fun h0() {
        when (f0()) {
            m_2.Active, m_2.Captured -> {
                // The properties are collected while their reads are observed.
                lateinit var focusProperties: f_2
                b1_2.a(this) { focusProperties = d0() }
                // When the collected properties do not allow j(), focus is given up.
                if (!focusProperties.j()) {
                    i_2.i(this).focusOwner.m(true)
                }
            }

            m_2.ActiveParent -> {}
            m_2.Inactive -> {}
        }
    }

    // Walks up through the ancestor nodes, applying each s1.i_2 node, and stops at the first node of kind 1024.
    fun d0(): f_2 {
        val properties = g_2()
        val mask = x0_2.a(2048) or x0_2.a(1024)
        check(p().P())
        var node = p().N()
        var layoutNode = i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.l0().l().H() and mask) != 0) {
                while (node != null) {
                    if ((node.L() and mask) != 0) {
                        // Properties from nodes above the nearest 1024-kind node are never
                        // applied.
                        if ((x0_2.a(1024) and node.L()) != 0) return properties
                        check(node is s1.i_2)
                        node.r(properties)
                    }
                    node = node.N()
                }
            }
            layoutNode = layoutNode.o0()
            node = layoutNode?.l0()?.o()
        }
        return properties
    }
}
