package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelProvider;

import java.util.Collections;
import java.util.Set;

/** The models of the GraphQL schema; DataStore looks this class up by name. */
public final class AmplifyModelProvider implements ModelProvider {
    private static final String AMPLIFY_MODEL_VERSION = "1";
    private static final AmplifyModelProvider INSTANCE = new AmplifyModelProvider();

    private AmplifyModelProvider() {
    }

    public static AmplifyModelProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Set<Class<? extends Model>> models() {
        // singleton returns an immutable one-element set, so adding a model means changing this
        // line, not the returned set.
        return Collections.singleton(Todo.class);
    }

    @Override
    public String version() {
        return AMPLIFY_MODEL_VERSION;
    }
}
