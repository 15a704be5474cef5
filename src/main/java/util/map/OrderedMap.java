/*
 * Keeps entries in insertion order in a doubly linked list, with linear key lookup, append-only
 * inserts and removal by key. Iterators walk nodes directly and are registered in a weak map. This
 * lets remove tell every live iterator about a node before it is unlinked, so each can step off
 * that node, while iterators no longer referenced drop out of the map. Entries handed out are the
 * nodes themselves and refuse setValue. equals and hashCode compare and combine entries in list
 * order.
 */
package util.map;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class OrderedMap<K, V> implements Iterable<Map.Entry<K, V>>  {

    /**
     * Called by remove while the node's links are still intact.
     */
    interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Weak keys let iterators that callers have discarded be collected without being unregistered.
     */
    @SuppressWarnings("unchecked")
    private WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();


    /**
     * Walks from tail toward head: advancing follows prev, and the end bound pulls back along
     * next.
     */
    private static class DescendingIterator<K, V> extends NodeIterator<K, V> {

        DescendingIterator(Node<K, V> cursor, Node<K, V> last) {
            super(cursor, last);
        }

        @Override
        Node<K, V> successor(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> predecessor(Node<K, V> node) {
            return node.prev;
        }

    }

    /**
     * Walks from head toward tail: predecessor, the step taken when advancing, follows next, and
     * successor, used only to pull back the end bound, follows prev.
     */
    static class AscendingIterator<K, V> extends NodeIterator<K, V> {

        AscendingIterator(Node<K, V> cursor, Node<K, V> last) {
            super(cursor, last);
        }

        @Override
        Node<K, V> successor(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> predecessor(Node<K, V> node) {
            return node.next;
        }

    }

    private static abstract class NodeIterator<K, V> implements Iterator<Entry<K, V>>,
            RemovalListener<K, V> {

        /**
         * last is the final node to return and is fixed at creation, so nodes appended later are
         * not visited; cursor is the node next() will return, null once done.
         */
        Node<K, V> last;
        Node<K, V> cursor;

        abstract Node<K, V> successor(Node<K, V> node);

        abstract Node<K, V> predecessor(Node<K, V> node);

        NodeIterator(Node<K, V> cursor, Node<K, V> last) {
            this.last = last;
            this.cursor = cursor;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Removing the only node still to be returned ends the iteration; the two checks below
            // then see null and do nothing.
            if (last == node && node == cursor) {
                cursor = last = null;
            }
            // A removed end bound moves one step back toward the cursor. For example, ascending
            // over A, B, C with the cursor at A, removing C makes B the last node returned.
            if (last == node) {
                last = successor(last);
            }
            // A removed cursor skips ahead to the node after it; this works only because remove
            // calls this before unlinking.
            if (cursor == node) {
                cursor = advance();
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Entry<K, V> next() {
            // Once exhausted, this returns null instead of throwing NoSuchElementException.
            Node<K, V> res = cursor;
            cursor = advance();
            return res;
        }

        private Node<K, V> advance() {
            // Stopping at last rather than at a null link keeps the iterator inside the bounds
            // fixed at creation.
            if (cursor == last || last == null) {
                return null;
            }
            return predecessor(cursor);
        }

    }



    /**
     * Map Node class
     *
     * @param <K>
     *            the type of the keys contained in the map
     * @param <V>
     *            the type of mapped values
     */
    static class Node<K, V> implements Map.Entry<K, V> {

        /**
         * Node key
         */
        final K key;

        /**
         * Node value
         */
        final V value;

        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof OrderedMap.Node)) {
                return false;
            }

            @SuppressWarnings("unchecked")
            Node<K, V> node = (Node<K, V>) o;
            // Keys and values are compared with equals on this node's fields, so both must be
            // non-null here and in hashCode.
            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Key hash XOR value hash, the Map.Entry formula, so equal nodes hash alike.
            return key.hashCode() ^ value.hashCode();
        }

        /**
         * All entries returned from the map are read-only.
         */
        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    Node<K, V> head;
    private Node<K, V> tail;
    private int size = 0;


    protected Node<K, V> findNode(K key) {
        Node<K, V> it = head;
        // Linear scan from head; stored keys must be non-null, since equals is called on them.
        while (it != null && !it.key.equals(key)) {
            it = it.next;
        }

        return it;
    }

    /**
     * Links the new node at the tail without checking for an existing key; putIfAbsent does that
     * check.
     */
    protected Node<K, V> append(K key, V value) {
        Node<K, V> node = new Node<K, V>(key, value);
        size++;
        if (tail == null) {
            head = tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }


    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        // An existing key keeps its first value: putIfAbsent(a, 2) after a=1 returns 1 and leaves
        // the map as is.
        if (node != null) {
            return node.value;
        }
        append(key, value);
        return null;
    }

    /**
     * Return last list entry or null if list is empty
     */
    public Entry<K, V> getTail() {
        return tail;
    }

    /**
     * @return a backwards iterator over the entries
     */
    public Iterator<Entry<K, V>> descendingIterator() {
        // Starts at tail and ends at head; the iterator is registered so removals can adjust it.
        Iterator<Entry<K, V>> res = new DescendingIterator<>(tail, head);
        iterators.put((RemovalListener<K, V>) res, false);
        return res;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if (!(that instanceof OrderedMap)) {
            return false;
        }

        OrderedMap<?, ?> map = (OrderedMap<?, ?>)that;
        if (size() != map.size()) {
            return false;
        }

        // Comparison follows list order, so [a=1, b=2] and [b=2, a=1] are not equal even though
        // their sizes match.
        Iterator<Entry<K, V>> it1 = iterator();
        Iterator<?> it2 = map.iterator();
        while (it1.hasNext() && it2.hasNext()) {
            Entry<K, V> entry1 = it1.next();
            Object       entry2 = it2.next();
            if ((entry1 == null && entry2 != null) || (entry1 != null && !entry1.equals(entry2))) {
                return false;
            }
        }

        return !(it1.hasNext() || it2.hasNext());
    }

    @Override
    public int hashCode() {
        // Summing entry hashes gives the same value for maps that equals above finds equal.
        int h = 0;
        for (Entry<K, V> entry : this) {
            h += entry.hashCode();
        }
        return h;
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        // Bounded by the tail at this moment, so, unlike forwardIterator, later appends are not
        // visited.
        Iterator<Entry<K, V>> res = new AscendingIterator<>(head, tail);
        iterators.put((RemovalListener<K, V>) res, false);
        return res;
    }

    public V remove(K key) {

        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }

        size--;

        // Listeners must run before the links change below, since they read node.next and
        // node.prev to move off the node.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> removalListener : iterators.keySet()) {
                removalListener.onNodeRemoved(node);
            }
        }

        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }

        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }

        // Clearing the links detaches the node, though callers holding it as an entry still see
        // its key and value.
        node.next = node.prev = null;
        return node.value;
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<?> it = iterator();
        while (it.hasNext()) {
            builder.append(it.next().toString());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Tracks the last node returned rather than the next one and reads head and next live, so
     * nodes appended during iteration are visited; atStart means nothing has been returned yet.
     */
    private class ForwardIterator implements Iterator<Entry<K, V>>, RemovalListener<K, V> {

        private Node<K, V> cursor;
        private boolean atStart = true;

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Stepping back to the removed node's prev makes the following next() land on the node
            // after it once remove relinks the list. Removing the head this way resets to the
            // start, so next() returns the new head.
            if (node == cursor) {
                cursor = cursor.prev;
                atStart = cursor == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }

            return cursor != null && cursor.next != null;
        }

        @Override
        public Entry<K, V> next() {
            // After the end, next keeps returning null rather than throwing.
            if (atStart) {
                atStart = false;
                cursor = head;
            } else if (cursor != null) {
                cursor = cursor.next;
            } else {
                cursor = null;
            }

            return cursor;
        }

    }

    @SuppressWarnings("unchecked")
    public ForwardIterator forwardIterator() {
        ForwardIterator res = new ForwardIterator();
        iterators.put((RemovalListener<K, V>) res, false);
        return res;
    }

    /**
     * Return first list entry or null if list is empty
     */
    public Entry<K, V> getHead() {
        return head;
    }
}
