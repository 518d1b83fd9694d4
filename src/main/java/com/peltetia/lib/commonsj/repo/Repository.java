/*
 * Declares only DuplicateIdException, which InMemoryRepository throws when add meets an id that is
 * already stored.
 */
package com.peltetia.lib.commonsj.repo;

public interface Repository<T> {

    class DuplicateIdException extends RuntimeException { }

}
