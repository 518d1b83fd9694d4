/*
 * Generic repository contract; its only member is DuplicateIdException, an unchecked exception.
 */
package com.lanravia.nargeel.commonsj.repo;

public interface Repository<T> {

    class DuplicateIdException extends RuntimeException {

    }

}
