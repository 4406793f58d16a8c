/*
 * Keeps a singly linked list of distinct values, newest first. add pushes a node at the head
 * unless an equal value is already present, and remove unlinks the first equal node. head and each
 * node's next let a caller walk the list. Writes are synchronized on the list; head and contains
 * read without the lock.
 */
package com.velvovik.sdk.base

/**
 * A list of the app's callbacks that can be walked while callbacks leave it: each node keeps its
 * successor.
 */
class ManagerSettings {

    class Node internal constructor(private val value: Any, internal var next: Node?) {
        fun value(): Any = value

        fun next(): Node? = next
    }

    private var head: Node? = null

    fun head(): Node? = head

    @Synchronized
    fun add(value: Any) {
        if (contains(value)) return
        head = Node(value, head)
    }

    @Synchronized
    fun remove(value: Any) {
        var previous: Node? = null
        var node = head
        while (node != null) {
            if (node.value() == value) {
                // A removed node keeps its own next, so a walk that is standing on it still
                // reaches the rest of the list.
                if (previous == null) head = node.next else previous.next = node.next
                return
            }
            previous = node
            node = node.next
        }
    }

    fun contains(value: Any): Boolean {
        var node = head
        while (node != null) {
            if (node.value() == value) return true
            node = node.next
        }
        return false
    }

    @Synchronized
    fun clear() {
        head = null
    }
}
