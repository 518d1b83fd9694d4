package com.lanravia.nargeel.commonsj.repo;
