package com.lanravia.nargeel.analytics.core;
