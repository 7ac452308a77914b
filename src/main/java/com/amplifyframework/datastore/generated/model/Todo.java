package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;

/** The Todo type of the catalogue's GraphQL schema; its id is the catalogue version. */
@ModelConfig(pluralName = "Todos")
public final class Todo implements Model {
    /**
     * No setter or constructor here assigns id. This class only reads it, through getId.
     */
    private @ModelField(targetType = "ID", isRequired = true) String id;

    public String getId() {
        return id;
    }
}
